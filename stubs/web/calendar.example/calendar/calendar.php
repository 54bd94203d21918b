<html><body><h2>Calendar</h2><p>Upcoming events.</p></body></html>

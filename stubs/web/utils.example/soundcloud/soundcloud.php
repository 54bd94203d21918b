<html><body><h2>SoundCloud</h2><p>The player.</p></body></html>

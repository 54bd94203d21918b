<html><body><h2>Deals</h2><p>Today's deals.</p></body></html>

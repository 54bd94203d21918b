/*
 * Stand-in for the BirdHouse Twitter sign-in library (the app's BH), not the real one: nobody is
 * ever signed in, and deauthorize prints that it was asked and reports success.
 */
function BirdHouse() {
}
BirdHouse.prototype.authorized = function() { return false; };
BirdHouse.prototype.deauthorize = function(callback) {
    __host.print("[TWITTER] deauthorize");
    callback(true);
};

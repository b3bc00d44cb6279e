// Test face (not listed in the store): its script defines no global app, so it fails to load.
var face = {
    init: function () {
        cot.Log.d("never called");
    }
};

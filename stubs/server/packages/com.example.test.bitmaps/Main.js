// Test face (not listed in the store): bitmaps in each layer kind that draws one (image, gif, battery,
// second hand) and one loaded by the script through cot.Cache; placeholders in plain colours.
var app = {
    init: function () {
        var size = cot.Cache.loadBitmap("cache.png", 100, 100);
        cot.Log.d("com.example.test.bitmaps: cache.png " + size[0] + "x" + size[1]);
    },
    onDrawCache: function () {
        cot.Graphics.drawBitmap("cache.png", 130, -130);
    }
};

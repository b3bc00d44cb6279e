// Test face (not listed in the store): a dot drawn with cot.Graphics, red until a tap turns it green.
var app = {
    init: function () {
        cot.Paint.setColor("dot", "#ff0000");
        cot.Context.registerTapCommandListener(function (type, x, y, time) {
            cot.Log.d("tap " + type + " at " + x + "," + y);
            cot.Paint.setColor("dot", "#00ff00");
            cot.Graphics.invalidate();
        });
    },
    onDrawDot: function () {
        cot.Graphics.drawCircle(0, 0, 120, "dot");
    }
};

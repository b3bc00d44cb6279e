// Gold: a ring of the seconds drawn on the "Ring" js layer with cot.Graphics.
var app = {
    init: function () {
        cot.Paint.setColor("track", "#333333");
        cot.Paint.setStyle("track", 1);
        cot.Paint.setStrokeWidth("track", 10);
        cot.Paint.setColor("ring", "#d4a017");
        cot.Paint.setStyle("ring", 1);
        cot.Paint.setStrokeWidth("ring", 10);
        cot.Paint.setStrokeCap("ring", 1);
    },
    onLayerLoaded: function () {
        cot.Log.d("com.example.wf.gold: layers loaded");
    },
    onDrawRing: function () {
        var t = cot.System.getTime();
        cot.Graphics.drawCircle(0, 0, 236, "track");
        cot.Graphics.drawArc(0, 0, 472, 472, -90, t.second * 6, false, "ring");
    }
};

// Test face (not listed in the store): a dot whose visibility and colour come from Config.json's settings;
// another app's request (its content a colour index) recolours it.
var colors = ["#ff0000", "#00ff00", "#0000ff"];
var show = true;
var app = {
    init: function () {
        app.onSettingsChanged();
    },
    onSettingsChanged: function () {
        show = cot.Context.getBoolSetting("show_dot");
        cot.Paint.setColor("dot", colors[cot.Context.getIntSetting("dot_color")]);
    },
    onExternalRequested: function (content) {
        cot.Paint.setColor("dot", colors[parseInt(content)]);
    },
    onDrawDot: function () {
        if (show) {
            cot.Graphics.drawCircle(0, 0, 120, "dot");
        }
    }
};

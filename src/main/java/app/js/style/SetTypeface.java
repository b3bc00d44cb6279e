/*
 * Exposes setTypeface to scripts. It builds a Typeface from an optional named font and an optional
 * style, then assigns it to the named paint. A named font comes from the resource manager; without
 * one, the platform default family is used.
 */
package app.js.style;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import app.jsbridge.api.VoidApi;
import app.watchface.script.ScriptRuntime;

/**
 * 文件名：api.setTypeface
 * 作用：设置 Paint 的字体
 *
 JS 调用示例：

 setTypeface("paintTime","font0",Typeface.NORMAL);
 最后一个参数可选
 */
public final class SetTypeface extends VoidApi {

    /**
     * 文件名：api.setTypeface
     * 作用：设置 Paint 的字体
     *
     JS 调用示例：

     setTypeface("paintTime","font0",Typeface.NORMAL);
     最后一个参数可选
     */
    public SetTypeface(@NonNull ScriptRuntime jsWf) {
        super(jsWf);
    }

    /**
     * WrongConstant is suppressed because the style arrives from the script as a plain int, not as
     * a Typeface constant.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void invoke(@Nullable V8Object parent, @Nullable V8Array p1) {
        assert p1 != null;
        // The paint name must be a string, the font a string or null, and the style an integer or
        // absent. Anything else is logged and leaves the paint unchanged.
        if(p1.getType(0) != V8Value.STRING
                || !(p1.getType(1) == V8Value.STRING || p1.getType(1) == V8Value.NULL )
                || !(p1.getType(2) == V8Value.INTEGER || p1.getType(2) == V8Value.UNDEFINED)){
            logWrongParameter();
            return;
        }
        String paintName = p1.getString(0);
        String fontName = null;
        if(p1.getType(1) == V8Value.STRING){
            fontName = p1.getString(1);
        }
        int style = Typeface.NORMAL;
        if(p1.getType(2) == V8Value.INTEGER){
            style = p1.getInteger(2);
        }

        Typeface typeface;
        // An empty-string font name is treated like null and takes the default-font branch.
        if(!TextUtils.isEmpty(fontName)) {
            typeface = jsWf.resManager.getTypeface(fontName);
            // If the resource manager returns null, typeface stays null and that null is passed on
            // to the paint manager.
            if(typeface != null){
                // Only styles 0 to 3 (NORMAL through BOLD_ITALIC) are applied, so a style of 5
                // becomes NORMAL.
                if(style >= Typeface.NORMAL && style <= Typeface.BOLD_ITALIC){
                    typeface = Typeface.create(typeface, style);
                }else{
                    typeface = Typeface.create(typeface, Typeface.NORMAL);
                }

            }
        }else{
            if(style >= Typeface.NORMAL && style <= Typeface.BOLD_ITALIC){
                typeface = Typeface.defaultFromStyle(style);
            }else{
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            }
        }
        jsWf.paintManager.setTypeface(paintName, typeface);
    }

    @NonNull
    @Override
    public String apiName() {
        return "setTypeface";
    }
}

/*
 * Base for screen parts whose view is built once by createView and shown or hidden through
 * overridable hooks.
 */
package cn.taldatec.yooefit.base;

import android.content.Context;
import android.view.View;

public abstract class BaseView {

    protected Context context;
    protected View     view;

    public BaseView(Context context) {
        this.context = context;
        // createView runs inside this constructor, before subclass field initializers, so a
        // subclass field set in createView must have no initializer or it is overwritten
        // afterwards.
        view = createView(context);
    }

    protected abstract View createView(Context context);

    public View getView() {
        return view;
    }

    /**
     * 供子类覆盖，默认不做任何事
     */
    public void onShow() {

    }

    /**
     * 供子类覆盖，默认不做任何事
     */
    public void onHide() {

    }
}

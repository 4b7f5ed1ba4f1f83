package cn.taldatec.yooefit.util;

class ErrorNotifier implements com.a.a.u {

    private final ResultCallback callback;

    ErrorNotifier(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(com.a.a.aa volleyError) {
        if(null != callback) {
            callback.onError(volleyError.toString());
        }
    }
}

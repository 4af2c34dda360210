// Stand-in for RxHttp's form request: the fields of a form POST.
package rxhttp.wrapper.param;

public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String url) {
        super(url);
    }

    // Adds a form field.
    public RxHttpFormParam add(String key, Object value) {
        fields.put(key, value);
        return this;
    }
}

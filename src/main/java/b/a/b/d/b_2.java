package b.a.b.d;

/**
 * What a web-API task hands back from its background work: the HTTP code, the data read from a
 * successful answer and the error text of a failed one.
 */
public class b_2<T> {

    private int code;
    private T data;
    private String message;

    public b_2() {
    }

    public void a(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }

    public void a(T data) {
        this.data = data;
    }

    public T b() {
        return data;
    }

    public void a(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}

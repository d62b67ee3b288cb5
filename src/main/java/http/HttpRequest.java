/*
 * Builder collects a URL and ordered form fields, and build hands both to an immutable-looking
 * request. HttpClient reads them to choose between GET and a form POST.
 */
package http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request: a GET of its url, or a form POST when form fields are given.
 */
public class HttpRequest {

    private final String url;
    private final Map<String, String> form;

    private HttpRequest(Builder builder) {
        url = builder.url;
        // The builder's map is shared, not copied, so form calls on the builder after build still
        // change this request.
        form = builder.form;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getForm() {
        return form;
    }

    public static class Builder {
        private String url;
        /**
         * LinkedHashMap keeps insertion order, so fields are posted in the order they were added.
         */
        private final Map<String, String> form = new LinkedHashMap<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder form(String name, String value) {
            // A repeated name replaces the earlier value instead of adding a second field.
            form.put(name, value);
            return this;
        }

        /**
         * The URL is not checked here; a null or bad URL fails only when HttpClient builds the
         * request.
         */
        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}

/*
 * Declares two lookups, get and fetch, and each one maps a slot id to a RequestBuilder.
 */
package unnamed;

public interface AdConfigSource {
    RequestBuilder get(String slotId);

    RequestBuilder fetch(String slotId);
}

/*
 * Message payload that is either text or binary; isArrayBuffer says whether content holds a String
 * or a byte[].
 */
package unnamed;

public final class MessageData {
    public final boolean isArrayBuffer;
    public final Object content;

    public MessageData(String data) {
        this.isArrayBuffer = false;
        this.content = data;
    }

    public MessageData(byte[] data) {
        this.isArrayBuffer = true;
        this.content = data;
    }
}

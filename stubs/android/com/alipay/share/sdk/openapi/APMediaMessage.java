// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi) APMediaMessage: a shared message.
package com.alipay.share.sdk.openapi;

public class APMediaMessage {
    public String title;
    public String description;
    public String thumbUrl;
    public IMediaObject mediaObject;

    /** The content kind of a message. */
    public interface IMediaObject {
    }
}

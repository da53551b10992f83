/*
 * Carries a push message's title, content and url. JSON parsing fills it through the no-argument
 * constructor, and it can be passed between components as a Parcelable.
 */
package zxb.baby.com.push.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送消息, 由推送的 JSON 解析而来; url 不为空时点击打开网页, 否则进入消息列表
 */
public class MessageDean implements Parcelable {

    private String title;
    private String content;
    private String url;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getUrl() { return url; }

    public MessageDean() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them. Changing one order
     * without the other silently swaps the fields.
     */
    protected MessageDean(Parcel in) {
        title = in.readString();
        content = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        // 0, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
    }

    /**
     * Parcelable requires this field to rebuild instances. newArray lets arrays of this type be
     * read back from a parcel.
     */
    public static final Creator<MessageDean> CREATOR = new Creator<MessageDean>() {
        @Override
        public MessageDean createFromParcel(Parcel source) {
            return new MessageDean(source);
        }
        @Override
        public MessageDean[] newArray(int size) {
            return new MessageDean[size];
        }
    };

    @Override
    public String toString() {
        return "MessageDean{title='" + title + "', content='" + content + "', url='" + url + "'}";
    }
}

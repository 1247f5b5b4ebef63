package com.rennedex.partner.chat;

/**
 * One message of a job's chat node (Chats/{job_id}{partner fire id}), mapped by the database from
 * its keys: id, isUser, is_read, user_name, offer_status, price, text, to, from, type, img_url,
 * timeStamp. chatId, time and viewType are set on the device only.
 */
public class ChatModel {
    public static final String TYPE_TEXT = "text", TYPE_IMAGE = "image", TYPE_OFFER = "offer";

    private String id, user_name, offer_status, price, text, to, from, type, img_url;
    private boolean isUser, is_read;
    private long timeStamp;
    private String chatId, time;
    private int viewType;

    public ChatModel() {
    }

    /** The stored type of a message kind: 1 text, 2 image, 3 offer. */
    public static String getTypeInt(int messageType) {
        return messageType == 2 ? TYPE_IMAGE : messageType == 3 ? TYPE_OFFER : TYPE_TEXT;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public boolean getIsUser() { return isUser; }
    public void setIsUser(boolean isUser) { this.isUser = isUser; }
    public boolean isIs_read() { return is_read; }
    public void setIs_read(boolean is_read) { this.is_read = is_read; }
    public String getUser_name() { return user_name; }
    public void setUser_name(String user_name) { this.user_name = user_name; }
    public String getOffer_status() { return offer_status; }
    public void setOffer_status(String offer_status) { this.offer_status = offer_status; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getImg_url() { return img_url; }
    public void setImg_url(String img_url) { this.img_url = img_url; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }

    public String getChatId() { return chatId; }
    public void setChatId(String chatId) { this.chatId = chatId; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
}

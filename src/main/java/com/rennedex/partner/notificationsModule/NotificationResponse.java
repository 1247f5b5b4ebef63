/*
 * Serializable holder for one notification, filled through its setters. Only title, url, message
 * and created can be read back. The sender, receiver, reference and status fields are write-only
 * here, so they travel with the object but nothing reads them through this class.
 */
package com.rennedex.partner.notificationsModule;

import java.io.Serializable;

/**
 * One notification of notificationapi/getnotification, handed to NotificationDetails as an extra.
 */
public class NotificationResponse implements Serializable {
    /**
     * Every value is kept as a string, ids included, and stays null until its setter runs.
     */
    private String id, from_type, to_type, from_id, to_id, ref_type, ref_id, ref_status;
    private String title, url, message, status, created;

    public void setId(String id) { this.id = id; }
    public void setFrom_type(String from_type) { this.from_type = from_type; }
    public void setTo_type(String to_type) { this.to_type = to_type; }
    public void setFrom_id(String from_id) { this.from_id = from_id; }
    public void setTo_id(String to_id) { this.to_id = to_id; }
    public void setRef_type(String ref_type) { this.ref_type = ref_type; }
    public void setRef_id(String ref_id) { this.ref_id = ref_id; }
    public void setRef_status(String ref_status) { this.ref_status = ref_status; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public void setStatus(String status) { this.status = status; }
    public String getCreated() { return created; }
    public void setCreated(String created) { this.created = created; }
}

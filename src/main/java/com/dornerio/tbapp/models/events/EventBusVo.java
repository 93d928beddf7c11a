package com.dornerio.tbapp.models.events;

/** A tagged value on the bus, e.g. ("active_view_pager", position) or ("updated_user_name", name). */
public class EventBusVo {
    public String tag;
    public Object data;

    public EventBusVo(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }
}

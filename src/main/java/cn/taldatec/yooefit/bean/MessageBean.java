package cn.taldatec.yooefit.bean;

/**
 *	消息
 *
 */
public class MessageBean {

    /**
     * Only private fields with no accessors, so nothing outside this class can read or set them.
     */
    private Integer messageType;//消息类型

    private String messageTitle;//消息标题

    private String messageContent;//消息内容

    private String messageUrl;//消息链接
}

/*
 * Holds one withdrawal record parsed from the server; InviteActivity reads rmb directly as a
 * public field.
 */
package com.dranero.wzgdykd.invite.vo;

/**
 * A past withdrawal.
 */
public class RecordItemEntity {
    private String payDesc;
    public String rmb;
    private String createTime;

    public String getPayDesc() {
        return payDesc;
    }

    public String getCreateTime() {
        return createTime;
    }
}

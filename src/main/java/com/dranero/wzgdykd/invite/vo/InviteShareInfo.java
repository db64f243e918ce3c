package com.dranero.wzgdykd.invite.vo;

/**
 * The invite poster's data: the QR code's content, the inviter's nickname and avatar.
 */
public class InviteShareInfo {
    private String arCode;
    private String nickName;
    private String headImg;

    public String getArCode() {
        return arCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }
}

package com.dranero.wzgdykd.invite.vo;

/**
 * A withdrawal amount: awardNum in units of 1/10000 yuan, the withdrawals left today, and select 1 when
 * chosen.
 */
public class InviteWithdrawItem {
    private int surplusNum;
    private int awardNum;
    private int select;

    public int getSurplusNum() {
        return surplusNum;
    }

    public int getAwardNum() {
        return awardNum;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}

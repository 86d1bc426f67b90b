// Stands in for the SDK core's order (com.gamesdk, not available): the values of one purchase.
package com.gamesdk.common;

public class PaymentParam {

    public final String serverId;
    public final String serverName;
    public final String roleId;
    public final String roleName;
    public final String goodsId;
    public final String goodsName;
    public final float goodsPrice;
    public final String currency;
    public final String extra;

    public PaymentParam(String serverId, String serverName, String roleId, String roleName, String goodsId,
                        String goodsName, float goodsPrice, String currency, String extra) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.currency = currency;
        this.extra = extra;
    }
}

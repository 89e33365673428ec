package app2;

/**
 * The app's own IM message types, above the types the IM core defines. Each constant carries
 * the one number its providers and processors register under.
 */
public enum MessageType {
    AIImageMsg(100),
    AIImageShare(101),
    AIImageUpdateMsg(102),
    AITextMsg(103),
    AITextUpdateMsg(104),
    AuctionNotify(105),
    Audit(106),
    AuditUpdate(107),
    BatchDelMsg(108),
    Call(109),
    Gift(110),
    GroupMemberChangeMsg(111),
    GroupUpdateTextMsg(112),
    LookPlotApply(113),
    RandomImage(114),
    RecommendMsg(115),
    RedPackSend(116),
    ShareAuction(117),
    ShareGroup(118),
    ShareLantaRia(119),
    SharePlot(120),
    ShareSolreTix(121),
    SystemMsg(122),
    UserBagGoodMsg(123),
    UserInfoUpdated(124);

    private final int value;

    private MessageType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}

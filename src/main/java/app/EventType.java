/*
 * Pairs each event constant with its key string. Every string equals its constant's name, so
 * getValue() and name() return the same text. Renaming a constant without editing its string
 * leaves the key unchanged, and editing only the string changes what getValue() returns. All
 * strings are distinct, so no two events share a key.
 */
package app;

/**
 * Events posted and observed on XEventBus. Each constant carries the one key it is posted and
 * observed under.
 */
public enum EventType {
    AppBackground("AppBackground"),
    AppForeground("AppForeground"),
    AppRestart("AppRestart"),
    BackgroundCalling("BackgroundCalling"),
    BagGiftUpdate("BagGiftUpdate"),
    CommentDeleted("CommentDeleted"),
    CommentUpdated("CommentUpdated"),
    EditText("EditText"),
    EmojiCategorySelect("EmojiCategorySelect"),
    GiftSelect("GiftSelect"),
    GiftWallReward("GiftWallReward"),
    GroupUpdate("GroupUpdate"),
    ImageEmojiUpdated("ImageEmojiUpdated"),
    LantaRiaCategorySelected("LantaRiaCategorySelected"),
    LantaRiaUpdate("LantaRiaUpdate"),
    LocationSelected("LocationSelected"),
    LotteryHit("LotteryHit"),
    MaskPlot("MaskPlot"),
    MatchUserChange("MatchUserChange"),
    MineAIApiUpdated("MineAIApiUpdated"),
    MineDataUpdate("MineDataUpdate"),
    MineEmojiCategoryUpdate("MineEmojiCategoryUpdate"),
    MineLantaRiaUpdate("MineLantaRiaUpdate"),
    MineMomentPosted("MineMomentPosted"),
    MineTemplateUpdate("MineTemplateUpdate"),
    MomentCommentDeleted("MomentCommentDeleted"),
    MomentCommentUpdated("MomentCommentUpdated"),
    MomentTagSelect("MomentTagSelect"),
    /**
     * MomentTagSelect and MomentTagSelected are separate keys; mixing them up would post to one
     * and observe the other.
     */
    MomentTagSelected("MomentTagSelected"),
    MomentUpdated("MomentUpdated"),
    OpenSession("OpenSession"),
    PlotRoleAct("PlotRoleAct"),
    PlotRoleSetAIVoice("PlotRoleSetAIVoice"),
    PlotUpdate("PlotUpdate"),
    RefreshMyWallet("RefreshMyWallet"),
    RefreshRank("RefreshRank"),
    RefreshTemplateList("RefreshTemplateList"),
    RelationUpdate("RelationUpdate"),
    ResumeMatching("ResumeMatching"),
    ReturnMain("ReturnMain"),
    ReturnToHomePage("ReturnToHomePage"),
    ScrollToTop("ScrollToTop"),
    SearchText("SearchText"),
    ShowGiftEffect("ShowGiftEffect"),
    SolreTixCategorySelected("SolreTixCategorySelected"),
    SwitchMainChildViewController("SwitchMainChildViewController"),
    TemplateUpdate("TemplateUpdate"),
    UserExit("UserExit"),
    UserLantaRiaUpdate("UserLantaRiaUpdate"),
    UserUpdate("UserUpdate");

    /**
     * Set once in the constructor and never changed, so a constant's key stays fixed for the run.
     */
    private final String value;

    private EventType(String value) {
        this.value = value;
    }

    /**
     * Returns the stored key, not name(); the two match only because each string equals its
     * constant's name.
     */
    public final String getValue() {
        return this.value;
    }
}

package app

/**
 * The reward_key of a task (TaskVo.rewardKey): which screen the gift hall opens for an unfinished
 * task. The key strings are those the task server sends.
 */
enum class TaskRewardKey(val value: String) {
    EditUser("edit_user"),
    PostMoment("post_moment"),
    MomentHall("moment_hall"),
    TemplateHall("template_hall"),
    PostSolreTix("post_solre_tix"),
    RewardAd("reward_ad"),
    Invite("invite"),
    WebApp("web_app"),
    FriendsWall("friends_wall"),
    CreateLantaRia("create_lanta_ria"),
    CreateSolreTix("create_solre_tix"),
}

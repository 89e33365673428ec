/*
 * Pairs each navigation target with a path string under "app/", read through getRoute.
 */
package app;

import kotlin.enums.EnumEntriesKt;

public enum Route {
    TemplateHall("app/template_hall"),
    PostSolreTix("app/post_plot_template"),
    MomentHall("app/moment_hall"),
    PostMoment("app/post_moment"),
    EditUser("app/user/edit"),
    RewardAd("app/rewardAd"),
    Invite("app/invite"),
    WebApp("app/webapp"),
    FriendsWall("app/friends_wall"),
    CreateLantaRia("app/create_smart_entity"),
    CreateSolreTix("app/create_plot_template");

    static {
        EnumEntriesKt.enumEntries(new Route[]{ TemplateHall, PostSolreTix, MomentHall, PostMoment, EditUser, RewardAd, Invite, WebApp, FriendsWall, CreateLantaRia, CreateSolreTix });
    }

    /**
     * Paths don't always echo the constant names: PostSolreTix is "app/post_plot_template" and
     * CreateLantaRia is "app/create_smart_entity", so rely on the string, not the name.
     */
    private final String route;

    public final String getRoute() {
        return this.route;
    }

    private Route(String route) {
        this.route = route;
    }
}

package me.selvinix.solitude.feature.user;

import aa.j_2;

import z9.a_2;

/**
 * Supplies the lazy adapter holder with a new ArticleAdapter each time invoke runs.
 */
public final class UserHelperActivity$AdapterFactory extends j_2 implements a_2 {
    public static final UserHelperActivity$AdapterFactory INSTANCE = new UserHelperActivity$AdapterFactory();

    public UserHelperActivity$AdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new UserHelperActivity.ArticleAdapter();
    }
}

package app.cleaner.ui;

/**
 * Type that activity components extend; it only gathers their interfaces.
 */
public abstract class ActivityComponentBase implements ListRefresher, ma.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2, oa.a_2 {
}

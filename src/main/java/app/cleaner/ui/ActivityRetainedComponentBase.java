package app.cleaner.ui;

/**
 * Type that activity-retained components extend; it declares no members.
 */
public abstract class ActivityRetainedComponentBase implements ia.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, oa.a_2 {
}

package app.lock

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.LockDialogFragment

/**
 * Sets the layout, then lets the screen build its views and listeners.
 */
abstract class BaseLockActivity : AppCompatActivity() {
    var dialogFragment: LockDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first so that initView can find its views.
        setContentView(getLayoutId())
        initView()
        // Listeners are attached only after initView has set up the views.
        initListener()
    }

    abstract fun initView()

    abstract fun getLayoutId(): Int

    abstract fun initListener()
}

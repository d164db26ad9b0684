package app.cleaner.model

import android.os.Environment
import android.os.StatFs
import com.fenvaro.cleaner.viewmodels.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the size of the phone's storage and posts (total, free, used) bytes to the view model.
 */
class LoadDataTask(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        // Uses Long multiplication; for example, 1,000,000 blocks of 4096 bytes is 4,096,000,000,
        // past the Int range.
        val total = stat.blockCountLong * stat.blockSizeLong
        val free = stat.availableBlocksLong * stat.blockSizeLong
        // postValue is used because this may run off the main thread; used is total minus free.
        viewModel.cleanStats.postValue(Triple(total, free, total - free))
    }
}

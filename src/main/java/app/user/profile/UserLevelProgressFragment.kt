package app.user.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.AppSession
import app.ui.binding.LevelProgressBinding
import com.veldevio.sirius.repository.api.user.vo.UserLevelProgress

/**
 * The level sheet of the mine page: the signed-in user's name and level, and the progress to the
 * next level from the optional "progress" argument (a UserLevelProgress; none shows an empty bar).
 */
class UserLevelProgressFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LevelProgressBinding.inflate(inflater, container)
        val user = AppSession.userData.user
        binding.nameText.text = user?.nickname ?: ""
        binding.levelText.text = "Lv.${user?.level ?: 0}"
        @Suppress("DEPRECATION")
        val progress = arguments?.getParcelable<UserLevelProgress>("progress")
        binding.progressView.setProgress(progress?.progress ?: 0f)
        binding.expText.text = progress?.desc ?: ""
        return binding.root
    }
}

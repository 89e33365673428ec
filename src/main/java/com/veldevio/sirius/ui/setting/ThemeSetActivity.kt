/*
 * Lists three theme choices in a vertical RecyclerView: follow system, light and night, with
 * values 0, 1 and 2. The entry whose value equals the stored AppSession theme is marked selected.
 * ThemeAdapter receives the activity before its data.
 */
package com.veldevio.sirius.ui.setting

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.click.ThemeAdapter
import app.ui.binding.RecyclerHeaderBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.setting.model.ThemeModel

class ThemeSetActivity : BaseActivity() {
    private lateinit var binding: RecyclerHeaderBinding

    override fun getTitleText(): String {
        return ContextCompat.getString(this, R.string.settings_theme)
    }

    override fun getToolbar(): Toolbar? {
        return binding.header.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so getToolbar can read binding if the base class asks for
        // the toolbar then.
        binding = RecyclerHeaderBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val adapter = ThemeAdapter()
        adapter.setActivity(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // A stored theme outside 0 to 2 leaves every entry unselected.
        val sel = AppSession.appData.getTheme()
        val models = mutableListOf<ThemeModel>()
        models.add(
            ThemeModel(getString(R.string.follow_system), 0, sel == 0)
        )
        models.add(
            ThemeModel(getString(R.string.theme_light), 1, sel == 1)
        )
        models.add(
            ThemeModel(getString(R.string.theme_night), 2, sel == 2)
        )
        adapter.setData(models)
    }


}

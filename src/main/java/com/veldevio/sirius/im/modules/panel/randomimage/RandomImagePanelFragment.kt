/*
 * Shows the random-image panel as a four-column grid with two fixed entries: dice and stones.
 * binding is set in onCreateView and first read in onViewCreated; reading it any earlier throws
 * UninitializedPropertyAccessException. The adapter gets an EmojiFragmentHolder for this fragment
 * so that a tap can send through the fragment's msgSender.
 */
package com.veldevio.sirius.im.modules.panel.randomimage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import app.ui.binding.RecyclerFrameBinding2
import com.zenravan.im.android.ui.fragment.IMBaseEmojiFragment

import java.util.ArrayList

internal class RandomImagePanelFragment : IMBaseEmojiFragment() {

    private lateinit var binding: RecyclerFrameBinding2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = RecyclerFrameBinding2.inflate(inflater, container).run {
        binding = this
        root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With two entries and four columns, everything fits in one row.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        // Every string is a drawable resource name resolved by findIconResId, so a new name must
        // also be added there or its image stays blank. Dice: panel icon ic_dice_6, six faces, 350
        // duration, 72×72. Stones: ic_stone_3, three sub-icons, 64×64.
        binding.recyclerView.adapter = RandomImageAdapter(
            ArrayList<IMRandomImageModel>().apply {
                //strings为resource name
                add(IMRandomImageModel(
                    "ic_dice_6",
                    350, 72, 72,
                    arrayOf(
                        "ic_dice_1",
                        "ic_dice_2",
                        "ic_dice_3",
                        "ic_dice_4",
                        "ic_dice_5",
                        "ic_dice_6"
                    ).toList()
                ))

                add(IMRandomImageModel(
                    "ic_stone_3",
                    350, 64, 64,
                    arrayOf(
                        "ic_stone_1",
                        "ic_stone_2",
                        "ic_stone_3"
                    ).toList()
                ))

            }
        ).apply {
            // Set immediately after the adapter is created, so host is present before the user can
            // tap.
            host = EmojiFragmentHolder(this@RandomImagePanelFragment)
        }
    }
}

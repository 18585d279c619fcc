package app.diff

import app.binding.ProfileBinding

import androidx.recyclerview.widget.z0_2

/**
 * Keeps the binding so profile fields and clicks can be set.
 */
class ProfileViewHolder(
    val binding: ProfileBinding,
) : z0_2(binding.rootView)

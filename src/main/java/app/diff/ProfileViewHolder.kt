/*
 * Holds a ProfileBinding for the drawer's profile header, which shows the user's name and photo.
 */
package app.diff

import app.binding.ProfileBinding

import androidx.recyclerview.widget.RecyclerView

class ProfileViewHolder(
    val binding: ProfileBinding,
) : RecyclerView.ViewHolder(binding.root)

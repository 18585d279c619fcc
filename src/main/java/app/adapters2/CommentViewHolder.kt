/*
 * Row holder exposing the CommentItemBinding that CommentAdapter fills in onBindViewHolder.
 */
package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentItemBinding

class CommentViewHolder(val binding: CommentItemBinding) :
    RecyclerView.ViewHolder(binding.root)

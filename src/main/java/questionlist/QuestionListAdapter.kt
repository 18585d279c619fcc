package questionlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.question.QuestionItem
import questions.QuestionCallbackHolder

/**
 * The questions of a question sheet, one title a row. [showDelete] lets a long press delete a question (through the
 * list callback); [openable] lets a tap open the question (the create-question screen with it, as the list asks).
 */
class QuestionListAdapter(
    private val callbacks: QuestionCallbackHolder,
    private val showDelete: Boolean,
    private val openable: Boolean
) : RecyclerView.Adapter<QuestionListAdapter.QuestionViewHolder>() {

    private val items = ArrayList<QuestionItem>()

    class QuestionViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    fun setData(list: List<*>) {
        items.clear()
        items.addAll(list.filterIsInstance<QuestionItem>())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder =
        QuestionViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.title.setOnClickListener(if (openable) { _ -> callbacks.questionListCallback?.openCreateQuestion() } else null)
        holder.title.setOnLongClickListener(if (showDelete) { _ ->
            callbacks.questionListCallback?.deleteQuestion(item, holder.bindingAdapterPosition); true
        } else null)
    }
}

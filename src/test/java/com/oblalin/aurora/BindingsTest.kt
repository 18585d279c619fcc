package com.oblalin.aurora

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.globalsearch.GlobalFileItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import globalsearch.GlobalSearchAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Hand-written binding classes run their bindings once a variable is set: the row shows the item's text. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    @Test
    fun aGlobalSearchFileRowShowsItsFileNameAfterThePendingBindingsRun() {
        val host = driver.launch(AppCompatActivity::class.java)
        val adapter = GlobalSearchAdapter(object : IRecyclerViewClickListener { override fun onItemClick(item: Any?) {} }, "files")
        adapter.setData(arrayListOf(GlobalFileItem(id = "f1", name = "Quarterly report.pdf")))
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        host.setContentView(list)
        driver.await { list.childCount == 1 }
        val row = list.getChildAt(0)
        DataBindingUtil.getBinding<ViewDataBinding>(row)!!.executePendingBindings()
        assertEquals("Quarterly report.pdf", row.findViewById<TextView>(R.id.fileName).text.toString())
    }
}

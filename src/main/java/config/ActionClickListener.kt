package config

import com.bugfender.sdk.t0_2
import org.json.JSONObject

/** Reads the remote logger's stored config file. */
object ActionClickListener {
    /** The config as JSON {"a": bool, "b": bool, "c": int}; missing keys take false / 0. */
    @JvmStatic
    fun parse(content: String): t0_2 {
        val json = JSONObject(content)
        return t0_2(json.optBoolean("a"), json.optBoolean("b"), json.optInt("c"))
    }
}

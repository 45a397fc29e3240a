package cc.alvador.lib.util

import com.google.gson.Gson
import com.google.gson.JsonParser

/**


- JsonArray : 对应我们的 [] .
- JsonObject : 对应我们的 {} .
- JsonPrimitive : 主要用来描述一个基本类型的属性值，比如int, double, boolean等。

- JsonNull : 对应属性值为 null.

 */
object JsonUtils {



    private val gson =GsonHolder.gson


    /**
     * JsonArray ========>Java数据集合
     * @param json
     * *
     * @param clazz
     * *
     * @param <T>
     * *
     * @return
    </T> */
    fun <T> fromJsonArray(json: String, clazz: Class<T>): ArrayList<T>? {
        // An empty "[]" gives an empty list. Input that is not an array, or any element that
        // fails, returns null, so one bad element drops the whole result.
        val datas = ArrayList<T>()
        try {
            val array = JsonParser().parse(json).asJsonArray
            for (elem in array) {
                datas.add(gson.fromJson<T>(elem, clazz))
            }
        } catch (exception: Exception) {
            LogUtil.printThrowable(exception)
            return null
        }

        return datas
    }

    /**
     * JSON——————>Java实体对象
     * @param json
     * *
     * @param clazz 要转换成的实体对象class
     * *
     * @return
     */
    fun <T> fromJson(json: String, clazz: Class<T>): T? {
        var  datas: T?=null
        try {
            // Malformed JSON or a type mismatch returns null. An empty or blank string also yields
            // null, with no exception.
            datas = gson.fromJson(json, clazz)
        } catch (e: Exception) {
            LogUtil.printThrowable(e)
            return null
        }
        return datas
    }

    /**
     * 生成json格式的字符串
     * @param obj 需要转json的对象
     * @return  json格式的字符串
     */
    fun toJson(obj:Any):String{
        // On failure "" is returned instead of throwing.
        var jsonStr=""
        try{
            jsonStr=gson.toJson(obj)
        }catch (e:Exception){
            LogUtil.printThrowable(e)
        }

        return jsonStr


    }

    /**
     * One Gson, created on first use and shared by every call; Gson instances are thread-safe.
     */
    private object GsonHolder {
        val gson = Gson()
    }


}

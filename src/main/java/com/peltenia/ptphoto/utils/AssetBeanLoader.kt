/*
 * Loads bundled content into bean lists. Two methods read the first sheet of an Excel workbook
 * from assets with jxl and map each row after the header to a bean. One parses a decoded JSON
 * string with Gson, and one resolves a resource name to its id. The loaders share no state and
 * each call opens its own stream. On failure they return what was collected so far instead of
 * throwing.
 */
package com.peltenia.ptphoto.utils

import android.content.Context

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.google.gson.Gson
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.DailyLanguageBean
import com.peltenia.ptphoto.data.model.bean.GuessPictureBean
import com.peltenia.ptphoto.data.model.bean.SeeMusicAnswerBean

import jxl.Workbook

object AssetBeanLoader {

    /**
     * Columns 0 to 3 of each data row become id, title, type and content as raw cell text. A null
     * fileName makes the !! throw inside the try, so the result is an empty list. A failure
     * partway through keeps the rows already added.
     */
    fun loadDailyLanguages(context: Context, fileName: String?): ArrayList<DailyLanguageBean> {
        val beans = ArrayList<DailyLanguageBean>()
        try {
            val stream = context.assets.open(fileName!!)
            val book = Workbook.getWorkbook(stream)
            book.getNumberOfSheets()
            val sheet = book.getSheet(0)
            val rowNum = sheet.getRows()
            // 第0行为表头，从第1行开始读取
            for (index in 1 until rowNum) {
                val bean = DailyLanguageBean()
                bean.id = sheet.getCell(0, index).getContents()
                bean.title = sheet.getCell(1, index).getContents()
                bean.type = sheet.getCell(2, index).getContents()
                bean.content = sheet.getCell(3, index).getContents()
                beans.add(bean)
            }
            book.close()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("UZclOjYyJShDUYDx0feGvbGX7Iqs8sCN9bHNkjYyMKk0No7c8PzTnJ3NjOQ=","3bbfu37Oοοu3bfu3bfοΟΟΟu3bfοΟu3bfu37οΟOοΟOu3bfu3bfu3bfu3bfu3bfu3bfu3bfu3bfu3bfO"), e.toString())
        }
        return beans
    }

    /**
     * Follows the same steps as loadDailyLanguages but reads three columns: the question and two
     * answers. A sheet with only its header row gives 1 until 1, so the loop is empty and so is
     * the list.
     */
    fun loadSeeMusicAnswers(context: Context, fileName: String?): ArrayList<SeeMusicAnswerBean> {
        val beans = ArrayList<SeeMusicAnswerBean>()
        try {
            val stream = context.assets.open(fileName!!)
            val book = Workbook.getWorkbook(stream)
            book.getNumberOfSheets()
            val sheet = book.getSheet(0)
            val rowNum = sheet.getRows()
            // 第0行为表头，从第1行开始读取
            for (index in 1 until rowNum) {
                val bean = SeeMusicAnswerBean()
                bean.questionContent = sheet.getCell(0, index).getContents()
                bean.answer_one = sheet.getCell(1, index).getContents()
                bean.answer_two = sheet.getCell(2, index).getContents()
                beans.add(bean)
            }
            book.close()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("UZclOjYyJShDUYDx0feGvbGX7Iqs8sCN9bHNkjYyMKk0No7c8PzTnJ3NjOQ=","3bbfu37Oοοu3bfu3bfοΟΟΟu3bfοΟu3bfu37οΟOοΟOu3bfu3bfu3bfu3bfu3bfu3bfu3bfu3bfu3bfO"), e.toString())
        }
        return beans
    }

    /**
     * Decoded once, when the object is first initialised, and reused by every getGuessPictures
     * call.
     */
    private val guessPictureJson = StringDecoder.decode("ISQuVSs0bE8liIDNgDSbNjHBfiVY1SqhU5ZBntOUhNek9NLWstPVuds=","3bfu3bfu3bfbfu37u3bfO3bfbfu37u3bfu3bfO")

    /**
     * 解析内置的猜图片JSON数据，无数据或解析失败时返回null
     */
    fun getGuessPictures(): ArrayList<GuessPictureBean>? {
        try {
            val objects = Gson().fromJson(guessPictureJson, Array<GuessPictureBean>::class.java)
            val pictures = ArrayList<GuessPictureBean>()
            if (objects.isNotEmpty()) {
                pictures.addAll(objects.toList())
            }
            // Empty input yields null rather than an empty list, so callers only need to test for
            // null.
            if (pictures.size > 0) {
                return pictures
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    
    /**
     * getIdentifier returns 0 when the app package has no resource of that name and type, so
     * callers must check for 0 before using the id.
     */
    fun getResourceId(context: Context, picName: String): Int {
        return context.resources.getIdentifier(picName, StringDecoder.decode("AbfbfO","bfbfO"), context.packageName)
    }
}

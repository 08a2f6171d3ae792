package app.meme

import android.content.Context
import android.database.Cursor
import android.opengl.Matrix
import c6.a0_2
import app.meme.ui.p6
import app.meme.ui.p7_2
import app.meme.ui.q6_2
import app.meme.ui.r6_2
import com.garviria.memegeneration.impl.db.MemeDatabase
import com.google.android.gms.internal.ads.bn_2
import com.google.android.gms.internal.ads.bz
import com.google.android.gms.internal.ads.dr0
import com.google.android.gms.internal.ads.er0
import com.google.android.gms.internal.ads.gi0
import com.google.android.gms.internal.ads.hn0
import com.google.android.gms.internal.ads.j00
import com.google.android.gms.internal.ads.l00
import com.google.android.gms.internal.ads.mr_2
import com.google.android.gms.internal.ads.nq0
import com.google.android.gms.internal.ads.oe0
import com.google.android.gms.internal.ads.ov_2
import com.google.android.gms.internal.ads.pr_2
import com.google.android.gms.internal.ads.tp0
import com.google.android.gms.internal.ads.u20
import com.google.android.gms.internal.ads.uv
import com.google.android.gms.internal.ads.w50
import com.google.android.gms.internal.ads.wj
import com.google.android.gms.internal.ads.x30
import com.google.android.gms.internal.ads.xn0
import com.google.android.gms.internal.ads.yo0
import com.google.android.gms.internal.ads.yx
import dm.y9_2
import app.util2.Converters
import app.utils.b1_2
import hj.x_2
import o8.b0_2
import o8.g0_2
import java.util.UUID

/**
 * Fields are Any? and cast where used, so each method works only after a constructor that stored
 * matching types; a mismatch throws ClassCastException.
 */
open class MemeDao : j00 {

  @JvmField
  var memeInsertAdapter: Any? = null

  @JvmField
  val database: Any?

  @JvmField
  var memeChangeAdapter: Any? = null

  @JvmField
  var textChangeAdapter: Any? = null

  @JvmField
  var textInsertAdapter: Any? = null

  @JvmField
  var converters: Any? = null

  @JvmField
  var firstStatement: Any? = null

  @JvmField
  var secondStatement: Any? = null

  @JvmField
  var thirdStatement: Any? = null

  @JvmField
  var fourthStatement: Any? = null

  constructor(database: ov_2) {
    this.database = database
  }

  constructor(
    database: u20,
    memeInsertAdapter: bn_2,
    textInsertAdapter: nq0,
    converters: yo0,
    memeChangeAdapter: mr_2,
    textChangeAdapter: er0,
    firstStatement: dr0,
    secondStatement: Context,
    thirdStatement: pr_2
  ) {
    this.database = database
    this.memeInsertAdapter = memeInsertAdapter
    this.textInsertAdapter = textInsertAdapter
    this.converters = converters
    this.memeChangeAdapter = memeChangeAdapter
    this.textChangeAdapter = textChangeAdapter
    this.firstStatement = firstStatement
    this.secondStatement = secondStatement
    this.thirdStatement = thirdStatement
  }

  constructor() {
    memeInsertAdapter = c6.c_2.f()
    database = c6.c_2.f()
    memeChangeAdapter = c6.c_2.f()
    textChangeAdapter = c6.c_2.f()
    textInsertAdapter = c6.c_2.f()
    converters = c6.c_2.f()
    firstStatement = c6.c_2.f()
    secondStatement = c6.c_2.f()
    thirdStatement = c6.c_2.f()
  }

  constructor(
    database: qc.a_2,
    memeInsertAdapter: lp.c_2,
    textInsertAdapter: qc.e_2,
    converters: br.d_2,
    memeChangeAdapter: qc.g_2,
    textChangeAdapter: qc.d_2,
    firstStatement: xb.d_2,
    secondStatement: ac.c_2,
    thirdStatement: qc.f_2,
    fourthStatement: qc.c_2
  ) {
    this.database = database
    this.memeInsertAdapter = memeInsertAdapter
    this.textInsertAdapter = textInsertAdapter
    this.converters = converters
    this.memeChangeAdapter = memeChangeAdapter
    this.textChangeAdapter = textChangeAdapter
    this.firstStatement = firstStatement
    this.secondStatement = secondStatement
    this.thirdStatement = thirdStatement
    this.fourthStatement = fourthStatement
  }

  /**
   * fetchMemeTexts and findMeme depend on this constructor, which stores a Converters in
   * converters.
   */
  constructor(database: MemeDatabase) {
    converters = Converters(17)
    this.database = database
    memeInsertAdapter = InsertAdapter(this, database, 0)
    textInsertAdapter = InsertAdapter(this, database, 1)
    memeChangeAdapter = ChangeAdapter(this, database, 0)
    textChangeAdapter = ChangeAdapter(this, database, 1)
    firstStatement = DaoStatement(database, 0)
    secondStatement = DaoStatement(database, 1)
    thirdStatement = DaoStatement(database, 2)
    fourthStatement = DaoStatement(database, 3)
  }

  fun fetchMemeTexts(map: b1.f_2<String, ArrayList<MemeTextEntity>>) {
    val keySet = map.keys
    if (keySet.isEmpty()) {
      return
    }
    // 999 matches SQLite's default limit on bound parameters. Each chunk recurses with at most 999
    // keys, so the recursive call takes the direct path; 2500 keys run as 999, 999 and 502.
    if (map.size > 999) {
      val fetchBlock: (b1.f_2<String, ArrayList<MemeTextEntity>>) -> Unit = { fetchMemeTexts(it) }
      // Large key sets are fetched in chunks of 999 keys.
      val tmpMap = b1.f_2<String, ArrayList<MemeTextEntity>>(999)
      val count = map.size
      var i = 0
      var tmpCount = 0
      while (i < count) {
        tmpMap.put(map.g(i), map.m(i))
        i++
        if (++tmpCount == 999) {
          fetchBlock(tmpMap)
          tmpMap.clear()
          tmpCount = 0
        }
      }
      // Sends the last partial chunk. This is skipped when the count is an exact multiple of 999.
      if (tmpCount > 0) {
        fetchBlock(tmpMap)
      }
      return
    }
    val builder = StringBuilder("SELECT `memeId`,`text`,`x`,`y`,`size`,`id` FROM `meme_texts` WHERE `memeId` IN (")
    val inputSize = keySet.size
    p7_2.a(inputSize, builder)
    val sql = builder.append(")").toString()
    val query: g0_2 = x_2.v(inputSize, sql)
    // SQL parameters are numbered from 1.
    var index = 1
    for (item in keySet) {
      query.l(index, item)
      index++
    }
    val cursor: Cursor = q6_2.m(database as b0_2, query, false)
    try {
      val memeIdIndex = p6.q(cursor, "memeId")
      // Without a memeId column no row can be matched, and the finally block still closes the
      // cursor.
      if (memeIdIndex == -1) {
        return
      }
      while (cursor.moveToNext()) {
        // Rows whose memeId is not a key of map are skipped.
        val list = map[cursor.getString(memeIdIndex)]
        if (list != null) {
          val memeIdString = if (cursor.isNull(0)) null else cursor.getString(0)
          // A NULL memeId in a matched row throws rather than creating a text with no owner.
          val uuid = (converters as Converters).toUuid(memeIdString)
            ?: throw IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          // Positions 1 to 5 follow the column order in the SELECT above.
          val text = cursor.getString(1)
          val x = cursor.getFloat(2)
          val y = cursor.getFloat(3)
          val size = cursor.getFloat(4)
          val id = cursor.getLong(5)
          list.add(MemeTextEntity(uuid, text, x, y, size, id))
        }
      }
    } finally {
      cursor.close()
    }
  }

  fun findMeme(uuid: UUID): ou.l_2<MemeWithTexts?> {
    val query: g0_2 = x_2.v(1, "SELECT * FROM memes WHERE id = ?")
    val idString = (converters as Converters).fromUuid(uuid)
    if (idString == null) {
      query.Z(1)
    } else {
      query.l(1, idString)
    }
    // Both tables are listed because the result combines a memes row with its meme_texts rows.
    return r6_2.a(database as b0_2, true, arrayOf("meme_texts", "memes"), DaoCallable(this, query, 0))
  }

  /**
   * Fields are reused here as 4x4 matrices, each needing at least 16 floats. Each one is reset to
   * identity so earlier calls leave no trace.
   */
  open fun computeTransform(size: a0_2, transform: b1_2): FloatArray {
    Matrix.setIdentityM(memeInsertAdapter as FloatArray, 0)
    val translation = database as FloatArray
    Matrix.setIdentityM(translation, 0)
    Matrix.setIdentityM(memeChangeAdapter as FloatArray, 0)
    Matrix.setIdentityM(textInsertAdapter as FloatArray, 0)
    Matrix.setIdentityM(converters as FloatArray, 0)
    Matrix.setIdentityM(textChangeAdapter as FloatArray, 0)
    Matrix.setIdentityM(firstStatement as FloatArray, 0)
    Matrix.setIdentityM(secondStatement as FloatArray, 0)
    Matrix.setIdentityM(thirdStatement as FloatArray, 0)
    val offset = transform.b
    Matrix.translateM(translation, 0, offset.first as Float, offset.second as Float, 0.0f)
    y9_2.l(fourthStatement as a0_2)
    val sizeScale = memeInsertAdapter as FloatArray
    val width = size.a
    val viewSize = fourthStatement as a0_2
    // Ratio of size to view size on each axis, so 540 over 1080 gives 0.5. A zero view dimension
    // yields an infinite scale.
    val widthRatio = width.toFloat() / viewSize.a
    val height = size.b.toFloat()
    Matrix.scaleM(sizeScale, 0, widthRatio, height / viewSize.b, 1.0f)
    val scale = transform.d
    Matrix.scaleM(textInsertAdapter as FloatArray, 0, scale.first as Float, scale.second as Float, 1.0f)
    // converters holds the inverse of the user scale, which is undone again after the center
    // shift.
    Matrix.invertM(converters as FloatArray, 0, textInsertAdapter as FloatArray, 0)
    val center = transform.c
    Matrix.translateM(
      memeChangeAdapter as FloatArray, 0, (center.first as Float) * -1.0f,
      (center.second as Float) * -1.0f, 0.0f
    )
    // rotateM takes degrees and turns about the z axis.
    Matrix.rotateM(textChangeAdapter as FloatArray, 0, transform.e, 0.0f, 0.0f, 1.0f)
    // Rotation sits between an aspect scale of height / width and its inverse. For a 200 by 100
    // size, x is scaled by 2 before rotating and by 0.5 after.
    Matrix.scaleM(firstStatement as FloatArray, 0, height / width, 1.0f, 1.0f)
    Matrix.invertM(secondStatement as FloatArray, 0, firstStatement as FloatArray, 0)
    val result = thirdStatement as FloatArray
    // The product builds left to right, so a vector is transformed right to left: user scale,
    // inverse aspect, rotation, aspect, inverse user scale, center shift, user scale, size ratio,
    // then translation. Reordering these calls changes the result.
    Matrix.multiplyMM(result, 0, result, 0, translation, 0)
    val result2 = thirdStatement as FloatArray
    Matrix.multiplyMM(result2, 0, result2, 0, memeInsertAdapter as FloatArray, 0)
    val result3 = thirdStatement as FloatArray
    Matrix.multiplyMM(result3, 0, result3, 0, textInsertAdapter as FloatArray, 0)
    val result4 = thirdStatement as FloatArray
    Matrix.multiplyMM(result4, 0, result4, 0, memeChangeAdapter as FloatArray, 0)
    val result5 = thirdStatement as FloatArray
    Matrix.multiplyMM(result5, 0, result5, 0, converters as FloatArray, 0)
    val result6 = thirdStatement as FloatArray
    Matrix.multiplyMM(result6, 0, result6, 0, firstStatement as FloatArray, 0)
    val result7 = thirdStatement as FloatArray
    Matrix.multiplyMM(result7, 0, result7, 0, textChangeAdapter as FloatArray, 0)
    val result8 = thirdStatement as FloatArray
    Matrix.multiplyMM(result8, 0, result8, 0, secondStatement as FloatArray, 0)
    val result9 = thirdStatement as FloatArray
    Matrix.multiplyMM(result9, 0, result9, 0, textInsertAdapter as FloatArray, 0)
    return thirdStatement as FloatArray
  }

  fun build(): uv {
    tp0.W1(x30::class.java, converters as x30?)
    tp0.W1(l00::class.java, memeChangeAdapter as l00?)
    tp0.W1(gi0::class.java, textChangeAdapter as gi0?)
    tp0.W1(bz::class.java, firstStatement as bz?)
    // secondStatement is the only field given a default when unset.
    if ((secondStatement as gi0?) == null) {
      secondStatement = gi0(20)
    }
    tp0.W1(yx::class.java, thirdStatement as yx?)
    tp0.W1(w50::class.java, fourthStatement as w50?)
    return uv(
      database as ov_2?, thirdStatement as yx?, fourthStatement as w50?, oe0(5), wj(),
      converters as x30?, memeChangeAdapter as l00?, secondStatement as gi0?, textChangeAdapter as gi0?,
      firstStatement as bz?, memeInsertAdapter as xn0?, textInsertAdapter as hn0?
    )
  }
}

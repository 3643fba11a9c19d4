/*
 * Covers the text-content evidence form reached through the home tab's content tile. A valid title
 * and text are submitted, then show up on the completion screen and in the Content listing. Text
 * over the limit is cut while typing, and an overlong title is refused by toast with nothing
 * stored. When the form holds a draft, the back key raises a confirmation dialog instead of
 * closing it. Each test signs in through homeTab with its own phone number before it touches the
 * form.
 */
package cn.dralatia.filoink.evis_module.content

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.idleFor
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.evis_module.EvisSteps.homeTab
import cn.dralatia.filoink.evis_module.EvisSteps.listed
import cn.dralatia.filoink.evis_module.EvisSteps.opened
import cn.dralatia.filoink.evis_module.EvisSteps.submit
import cn.dralatia.filoink.evis_module.EvisSteps.submitButton
import cn.dralatia.filoink.evis_module.EvisSteps.tap
import cn.dralatia.filoink.evis_module.EvisSteps.toast
import cn.dralatia.filoink.evis_module.EvisSteps.type
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextEvidenceTest : AppTest() {

    @Test
    fun textFromTheHomeTabIsKeptAndListed() {
        tap(homeTab("13877710001"), "内容存证")
        val form = opened(EvidenceContentActivity::class.java)
        type(form, R.id.evidence_name, "会议纪要")
        type(form, R.id.evidence_content, "双方同意于下月交付。")
        submit(form)

        // Peeks at the application's started-activity queue without consuming it, so opened can
        // still take the completion activity afterwards.
        waitUntil("complete screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val done = opened(EvisCompleteActivity::class.java)
        assertTrue(texts(done).contains("存证成功"))
        // listed returns the names for the Content type, so this also shows that no other content
        // record exists for this user.
        assertEquals(listOf("会议纪要"), listed(CategoryType.Content.type))
    }

    @Test
    fun submitWaitsForTitleAndTextAndTheTextIsCutAtTheSkinLimit() {
        tap(homeTab("13877710002"), "内容存证")
        val form = opened(EvidenceContentActivity::class.java)
        // 1200 characters are typed, but the inner EditText keeps only 1000, as the check two
        // lines down shows.
        type(form, R.id.evidence_content, "x".repeat(1200))
        // With the title still empty, the submit button stays disabled even though text is
        // present.
        assertFalse(submitButton(form).isEnabled)
        // evidence_content is a compound view, and the typed text lives in its nested et_content
        // EditText.
        assertEquals(1000, form.findViewById<View>(R.id.evidence_content).findViewById<EditText>(R.id.et_content).text.length)

        // 51 characters is one over the 1 to 50 rule in the toast, so the title is accepted by the
        // field but refused on submit.
        type(form, R.id.evidence_name, "名".repeat(51))
        submit(form)
        waitUntil("refusal") { toast() == listOf("证据名称为1到50个字符") }
        // The refusal leaves nothing stored, so the listing stays empty.
        assertEquals(emptyList<String>(), listed(CategoryType.Content.type))
    }

    @Test
    fun theBackKeyAsksBeforeTypedTextIsDropped() {
        tap(homeTab("13877710003"), "内容存证")
        val form = opened(EvidenceContentActivity::class.java)
        type(form, R.id.evidence_content, "草稿")
        // Sends a full back press, down then up, while the content field holds a draft.
        form.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        form.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Gives the main looper 100 ms so the dialog can appear before the checks.
        idleFor(100)

        // The form is not finishing, so the back press was held for the dialog rather than closing
        // the screen.
        assertFalse(form.isFinishing)
        assertTrue(texts(latestDialogView()!!).contains("确认退出"))
    }
}

/*
 * Registers the pages of the app's modules with the shared Router, pairing each path string with
 * the activity class to launch. register must run before any navigation that relies on these
 * paths, because DirectMatcher finds a class only when the request URI's string form equals a key
 * here exactly.
 */
package cn.dralatia.android.qurouter

class AppRouteTable : RouteTable{
    override fun register() {
        // run makes Router.instance the receiver, so every registerRoute call below goes to that
        // single instance.
        Router.instance.run {
            // DirectMatcher compares the whole key with uri.toString(), so a leading slash is part
            // of the key: "/web/simple/h5" on the next line is found only when the built path
            // keeps that slash, and "splash" would not match "/splash".
            registerRoute("splash", cn.dralatia.filoink.splash.SplashActivity::class.java)
            registerRoute("/web/simple/h5", cn.dralatia.filoink.h5.SimpleH5WebActivity::class.java)
            // Account-module pages follow, with "account/", "auth/" and bare keys mixed together;
            // a key's prefix does not have to follow the package of its class, as
            // "auth/orgAuthFail" and "account/authResult" share one package.
            registerRoute("account/getCode", cn.dralatia.filoink.account_module.getCode.GetCodeActivity::class.java)
            registerRoute("account/aboutUs", cn.dralatia.filoink.account_module.aboutUs.AboutUsActivity::class.java)
            registerRoute("account/personal", cn.dralatia.filoink.account_module.auth.personal.SubmitPersonalInfoActivity::class.java)
            registerRoute("account/authResult", cn.dralatia.filoink.account_module.auth.authResult.AuthResultActivity::class.java)
            registerRoute("auth/orgAuthFail", cn.dralatia.filoink.account_module.auth.authResult.orgAuthFail.OrgAuthFailActivity::class.java)
            registerRoute("auth/backNamePicker", cn.dralatia.filoink.account_module.auth.bankNamePicker.BankPickerActivity::class.java)
            registerRoute("account/authComplete", cn.dralatia.filoink.account_module.auth.complete.AuthCompleteActivity::class.java)
            registerRoute("auth/faceDetect", cn.dralatia.filoink.account_module.auth.faceDetect.FaceDetectActivity::class.java)
            // This key starts with a slash while the neighbouring "auth/faceDetect" does not, so
            // callers must spell each one exactly as registered.
            registerRoute("/auth/faceAuthFail", cn.dralatia.filoink.account_module.auth.faceDetect.FaceAuthResultActivity::class.java)
            registerRoute("account/auth", cn.dralatia.filoink.account_module.auth.startAuth.StartAuthActivity::class.java)
            registerRoute("auth/legalNationality", cn.dralatia.filoink.account_module.auth.selectLocation.LegalNationalityActivity::class.java)
            registerRoute("account/company", cn.dralatia.filoink.account_module.auth.company.submit.SubmitCompanyInfoActivity::class.java)
            registerRoute("auth/orgVerifyAmount", cn.dralatia.filoink.account_module.auth.company.verify.OrgVerifyAmountActivity::class.java)
            registerRoute("user_centre", cn.dralatia.filoink.account_module.userCentre.UserCentreActivity::class.java)
            registerRoute("pwd_set", cn.dralatia.filoink.account_module.setPwd.SetPwdActivity::class.java)
            registerRoute("register", cn.dralatia.filoink.account_module.register.RegisterActivity::class.java)
            registerRoute("account/username", cn.dralatia.filoink.account_module.upgradeUsername.UpgradeUsernameActivity::class.java)
            registerRoute("code_verify", cn.dralatia.filoink.account_module.verifyCode.CodeVerifyActivity::class.java)
            registerRoute("login", cn.dralatia.filoink.account_module.login.LoginActivity::class.java)
            registerRoute("modify_pwd", cn.dralatia.filoink.account_module.modifyPwd.ModifyPwdActivity::class.java)
            registerRoute("/coin/invest", cn.dralatia.filoink.account_module.invest.CoinInvestActivity::class.java)
            registerRoute("blank", cn.dralatia.filoink.blank.BlankActivity::class.java)
            // Pages from the evis_module packages start here: video, file, content, detail, audio
            // and screen recording screens, with their forms.
            registerRoute("video_record_form", cn.dralatia.filoink.evis_module.video.form.VideoRecordFormActivity::class.java)
            registerRoute("forensics_video_record", cn.dralatia.filoink.evis_module.video.videoRecord.ForensicsVideoRecordActivity::class.java)
            registerRoute("evidence_file", cn.dralatia.filoink.evis_module.file.EvidenceFileActivity::class.java)
            registerRoute("evidence_complete", cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity::class.java)
            registerRoute("evidence_content", cn.dralatia.filoink.evis_module.content.EvidenceContentActivity::class.java)
            registerRoute("/forensics/commonForm", cn.dralatia.filoink.evis_module.forensicsform.ForensicsFormActivity::class.java)
            registerRoute("evidence_detail", cn.dralatia.filoink.evis_module.detail.EvidenceDetailActivity::class.java)
            registerRoute("forensics_audio_form", cn.dralatia.filoink.evis_module.audio.form.AudioRecordFormActivity::class.java)
            registerRoute("forensics_audio", cn.dralatia.filoink.evis_module.audio.forensics.ForensicsAudioActivity::class.java)
            registerRoute("screen_record_form", cn.dralatia.filoink.evis_module.screen.form.ScreenRecordFormActivity::class.java)
            registerRoute("forensics_screen_record", cn.dralatia.filoink.evis_module.screen.screenRecord.ForensicsScreenActivity::class.java)
            // The notarize signature flow: result pages for an invalid QR code and a successful
            // signature, the QR scan page and the sign-name page.
            registerRoute("/notarize/invalidQRCode", cn.dralatia.filoink.evis_module.notarize.signature.result.InvalidURLErrorActivity::class.java)
            registerRoute("/notarize/signSucceed", cn.dralatia.filoink.evis_module.notarize.signature.result.SignatureSucceedActivity::class.java)
            registerRoute("/QRCodeScan", cn.dralatia.filoink.evis_module.notarize.signature.qrScan.QRCodeScanActivity::class.java)
            registerRoute("/notarize/signName", cn.dralatia.filoink.evis_module.notarize.signature.signName.SignUserNameActivity::class.java)
            registerRoute("notarize_complete", cn.dralatia.filoink.evis_module.notarize.NotarizeCompleteActivity::class.java)
            // Photo capture, submit and preview pages. "/photo/preview" launches evis_module's
            // PhotoPreviewActivity, a different class from the one Media_moduleRouteTable
            // registers under "picture_preview".
            registerRoute("/forensics/camera", cn.dralatia.filoink.evis_module.photo.camera.ForensicsCameraActivity::class.java)
            registerRoute("forensics/photo/submit", cn.dralatia.filoink.evis_module.photo.forensics.ForensicsPhotoSubmitActivity::class.java)
            registerRoute("/photo/preview", cn.dralatia.filoink.evis_module.photo.preview.PhotoPreviewActivity::class.java)
            // No key in this table repeats, and none clashes with a key in Media_moduleRouteTable,
            // so no path is registered twice across the two tables.
            registerRoute("main", cn.dralatia.filoink.main.MainActivity::class.java)
        }
    }
}

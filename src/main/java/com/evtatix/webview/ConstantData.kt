package com.evtatix.webview

object ConstantData {
    /** The name of the preferences file that UserPreferences keeps. */
    const val USER_PREFS = "user_prefs"

    /** The country service's access key: a placeholder, the real key is not known. */
    const val API_TOKEN = "placeholder-access-key"

    /** The back office's address, Base64-encoded; SubContentActivity decrypts it. */
    const val URL_CIPH = "aHR0cDovL2xvY2FsaG9zdC8="

    // The discipline descriptions, HTML that FootballFragment shows as styled text.
    const val FOOTBALL = "<h2>Футбол</h2><p>Две команды по <b>11 игроков</b> забивают мяч в ворота соперника.</p>"
    const val VOLLEYBALL = "<h2>Волейбол</h2><p>Две команды по <b>6 игроков</b> перебивают мяч через сетку.</p>"
    const val BASKETBALL = "<h2>Баскетбол</h2><p>Две команды по <b>5 игроков</b> бросают мяч в кольцо.</p>"
    const val TENNIS = "<h2>Теннис</h2><p>Игроки перебивают мяч <b>ракетками</b> через сетку.</p>"
    const val BASEBALL = "<h2>Бейсбол</h2><p>Отбивающий бьёт по мячу <b>битой</b> и бежит по базам.</p>"
    const val REGBY = "<h2>Регби</h2><p>Команды несут <b>овальный мяч</b> за линию ворот соперника.</p>"
}

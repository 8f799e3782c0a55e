package app.stub

import app.member.ChannelType
import app.member.Platform
import app.store2.Environment
import app.store2.EnvironmentBridge

/**
 * Every getter returns a constant set at construction, and nothing is read at runtime, so repeated
 * calls return equal values.
 */
class StubConfig : EnvironmentBridge {
    /**
     * name() and environment() are separate constants, and neither is derived from the other.
     */
    private val environmentName = "QA"
    /**
     * Each settingN backs valueN(). The literals do not follow N; for example, setting26 is "8"
     * and setting30 is "9".
     */
    private val setting2 = ""
    private val setting3 = ""
    private val setting4 = ""
    private val setting5 = ""
    private val setting6 = ""
    private val setting7 = "1"
    private val setting8 = "2"
    private val setting9 = "3"
    private val setting10 = "4"
    private val setting11 = "5"
    private val setting12 = "6"
    private val setting13 = "7"
    private val setting14 = "10"
    private val setting15 = "11"
    private val setting16 = "12"
    private val setting17 = "13"
    private val setting18 = "14"
    private val setting19 = "15"
    private val setting20 = "16"
    private val setting21 = "17"
    private val setting22 = "18"
    private val setting23 = "19"
    private val setting24 = "20"
    private val setting25 = "21"
    private val setting26 = "8"
    private val setting27 = "22"
    private val setting28 = "23"
    private val setting29 = "24"
    private val setting30 = "9"
    private val platformType = ChannelType.MOBILE
    /**
     * setting32 to setting39, like setting2 to setting6, hold empty strings. Their getters return
     * "" and never return null.
     */
    private val setting32 = ""
    private val setting33 = ""
    private val setting34 = ""
    private val setting35 = ""
    private val setting36 = ""
    private val setting37 = ""
    private val setting38 = ""
    private val setting39 = ""
    /**
     * milestoneUrl() and clientKey() return these literals unchanged, and nothing is loaded or
     * derived.
     */
    private val milestoneUrl = "https://milestone-url-test.example"
    private val clientKeyValue = "CLIENT_KEY_PLACEHOLDER"

    override fun value2(): String = setting2

    override fun value3(): String = setting3

    override fun value37(): String = setting37

    override fun value27(): String = setting27

    override fun value32(): String = setting32

    override fun value21(): String = setting21

    /**
     * This is fixed to STAGING whatever environmentName holds.
     */
    override fun environment(): Environment = Environment.STAGING

    override fun name(): String = environmentName

    override fun value23(): String = setting23

    /**
     * This always returns MOBILE, separately from the Platform argument taken by valueFor.
     */
    override fun platform(): ChannelType = platformType

    override fun value14(): String = setting14

    override fun value18(): String = setting18

    override fun value13(): String = setting13

    override fun value28(): String = setting28

    override fun value17(): String = setting17

    override fun value26(): String = setting26

    override fun value33(): String = setting33

    override fun value39(): String = setting39

    override fun value36(): String = setting36

    override fun value11(): String = setting11

    override fun value7(): String = setting7

    override fun value22(): String = setting22

    /**
     * The platform argument is ignored, so every Platform value gives an empty string.
     */
    override fun valueFor(platform: Platform): String = ""

    override fun value4(): String = setting4

    override fun value30(): String = setting30

    override fun value34(): String = setting34

    override fun milestoneUrl(): String = milestoneUrl

    override fun value16(): String = setting16

    override fun clientKey(): String = clientKeyValue

    override fun value38(): String = setting38

    override fun value15(): String = setting15

    override fun value8(): String = setting8

    override fun value6(): String = setting6

    override fun value24(): String = setting24

    override fun value12(): String = setting12

    override fun value29(): String = setting29

    override fun value20(): String = setting20

    override fun value35(): String = setting35

    override fun value19(): String = setting19

    override fun value25(): String = setting25

    override fun value9(): String = setting9

    override fun value5(): String = setting5
}

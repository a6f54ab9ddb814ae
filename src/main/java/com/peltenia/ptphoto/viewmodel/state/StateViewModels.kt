package com.peltenia.ptphoto.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

// The screens' own view models: each screen names one as its base class's type; these screens keep no state in it.
class MainViewModel : BaseViewModel()
class MineViewModel : BaseViewModel()
class SettingViewModel : BaseViewModel()
class RankingViewModel : BaseViewModel()
class TaskViewModel : BaseViewModel()
class InterestAnswerQuestionViewModel : BaseViewModel()
class InterestAnswerViewModel : BaseViewModel()
class LoginViewModel : BaseViewModel()
class AlipayBindingModel : BaseViewModel()
class DailyLanguageModel : BaseViewModel()
class GuessingPicturesViewModel : BaseViewModel()
class HomeMusicViewModel : BaseViewModel()
class RpShakeModel : BaseViewModel()
class SeeMusicAnswerViewModel : BaseViewModel()
class SmallThreaterViewModel : BaseViewModel()
class UserInfoViewModel : BaseViewModel()
class WithdrawHelpModel : BaseViewModel()
class WithdrawRecordViewModel : BaseViewModel()
class WithdrawalWelfareViewModel : BaseViewModel()
class HomeViewModel : BaseViewModel()

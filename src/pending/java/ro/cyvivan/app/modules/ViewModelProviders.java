package ro.cyvivan.app.modules;

/**
 * Has 42 public, non-final factory fields, the same count as the entries in viewModelMap. None is
 * assigned here, so each stays null until outside code sets it.
 */
public final class ViewModelProviders extends InjectableViewModel {
    public ViewModelFactory viewModel1;

    public ViewModelFactory viewModel2;

    public ViewModelFactory viewModel3;

    public ViewModelFactory viewModel4;

    public ViewModelFactory viewModel5;

    public ViewModelFactory viewModel6;

    public ViewModelFactory viewModel7;

    public ViewModelFactory viewModel8;

    public ViewModelFactory viewModel9;

    public ViewModelFactory viewModel10;

    public ViewModelFactory viewModel11;

    public ViewModelFactory viewModel12;

    public ViewModelFactory viewModel13;

    public ViewModelFactory viewModel14;

    public ViewModelFactory viewModel15;

    public ViewModelFactory viewModel16;

    public ViewModelFactory viewModel17;

    public ViewModelFactory viewModel18;

    public ViewModelFactory viewModel19;

    public ViewModelFactory viewModel20;

    public ViewModelFactory viewModel21;

    public ViewModelFactory viewModel22;

    public ViewModelFactory viewModel23;

    public ViewModelFactory viewModel24;

    public ViewModelFactory viewModel25;

    public ViewModelFactory viewModel26;

    public ViewModelFactory viewModel27;

    public ViewModelFactory viewModel28;

    public ViewModelFactory viewModel29;

    public ViewModelFactory viewModel30;

    public ViewModelFactory viewModel31;

    public ViewModelFactory viewModel32;

    public ViewModelFactory viewModel33;

    public ViewModelFactory viewModel34;

    public ViewModelFactory viewModel35;

    public ViewModelFactory viewModel36;

    public ViewModelFactory viewModel37;

    public ViewModelFactory viewModel38;

    public ViewModelFactory viewModel39;

    public ViewModelFactory viewModel40;

    public ViewModelFactory viewModel41;

    public ViewModelFactory viewModel42;
}

package com.dornerio.tbapp.android.ui.activities.dashboard.passes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornerio.tbapp.base_pass.R;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.payment.BasePaymentActivity;

import java.util.ArrayList;
import java.util.List;

import app.pass.sheet.CouponCodeDialog;
import app.pass.sheet.PassBottomSheetAdapter;
import app.pass.sheet.PassViewModelFactory;
import app.pass.sheet.TbPassBottomSheetViewModel;
import passbinding.ContainerBaseBinding;

/**
 * The pass list embedded in PassesActivity: the passes (with their header, coupon and buy rows)
 * that TbPassBottomSheetViewModel loads, shown in the activity's container.
 */
public class PassesFragment extends Fragment {

    private ContainerBaseBinding binding;
    private TbPassBottomSheetViewModel viewModel;
    private PassBottomSheetAdapter adapter;
    private CouponCodeDialog dialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tb_pass_bottomsheet, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this, new PassViewModelFactory(getResources()))
                .get(TbPassBottomSheetViewModel.class);
        adapter = new PassBottomSheetAdapter(viewModel, null);
        binding.tbPassContainerRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.tbPassContainerRv.setAdapter(adapter);
        binding.backIv.setOnClickListener(v -> requireActivity().onBackPressed());
        // The view model posts the rows to show as a plain list: the loaded ones, those after a
        // coupon, and those after it is taken off.
        viewModel.getDisplayItems().observe(getViewLifecycleOwner(), this::showRows);
        viewModel.getFilteredItems().observe(getViewLifecycleOwner(), this::showRows);
        viewModel.getCouponItems().observe(getViewLifecycleOwner(), this::showRows);
        // As the exam page does: the coupon row's apply asks for the code in CouponCodeDialog, and
        // a refused code is told in a toast.
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), loading -> {
            if (Boolean.TRUE.equals(loading)) {
                dialog = new CouponCodeDialog(requireContext(), viewModel, "", "", "");
                dialog.show();
            } else if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        viewModel.getCouponErrorLiveData().observe(getViewLifecycleOwner(), message -> {
            if (message == null || message.isEmpty()) return;
            Common.showShortToast(getContext(), message.equals(viewModel.getInvalidCouponCode())
                    ? getString(com.dornerio.tbapp.resource_module.R.string.invalid_coupon_code) : message);
        });
        // The buy button's pass (the selected one, with its coupon) goes to the page's payment flow.
        viewModel.getSelectedPassLiveData().observe(getViewLifecycleOwner(), pass -> {
            if (pass != null && requireActivity() instanceof BasePaymentActivity) {
                ((BasePaymentActivity) requireActivity()).startPayment(pass);
            }
        });
        viewModel.loadPassList();
    }

    private void showRows(Object items) {
        if (items instanceof List) {
            List<Object> rows = new ArrayList<>();
            for (Object row : (List<?>) items) {
                if (row != null) rows.add(row);
            }
            adapter.submitList(rows);
        }
    }

    /** After a finished purchase the list is loaded again, so the bought pass shows as owned. */
    public void resetState() {
        refreshPasses();
    }

    /** Loads the passes again (after a coupon is taken off, or a purchase). */
    public void refreshPasses() {
        if (!isAdded() || viewModel == null) return;
        viewModel.loadPassList();
    }
}
